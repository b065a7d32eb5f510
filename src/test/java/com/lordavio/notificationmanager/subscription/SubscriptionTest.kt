package com.lordavio.notificationmanager.subscription

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.data.models.SubscriptionEntity
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.lordavio.notificationmanager.AndroidHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, NotificationDatabase::class.java).build()
    private val analytics = FirebaseAnalytics.getInstance(context)
    private val manager = SubscriptionManager(context, db.subscriptionDao(), analytics)

    @After
    fun tearDown() = db.close()


    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun withoutPlayThePlansHaveNoPriceTheStatusIsFreeAndBuyingEndsUnavailable() {
        val vm = SubscriptionViewModel(manager, analytics)
        // The status can still be null right after construction, so the test waits for it to be
        // filled before asserting.
        AndroidHost.waitFor { vm.state.value.subscriptionStatus != null }
        assertEquals(SubscriptionStatus.Free, vm.state.value.subscriptionStatus)
        val plans = vm.state.value.plans
        assertEquals(listOf("monthly_plan", "yearly_plan", "noti_lifetime_plan"), plans.map { it.id })
        // Without Play no price is known, and every plan shows "-".
        assertEquals(listOf("-", "-", "-"), plans.map { it.price })
        assertEquals(listOf("yearly_plan"), plans.filter { it.isPopular }.map { it.id })
        assertTrue(events().any { it.startsWith("event subscription_page_viewed") })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // subscribe takes an Activity, so a bare one is built and taken through setup by
        // Robolectric.
        vm.subscribe("yearly_plan", activity)
        AndroidHost.waitFor { vm.state.value.error != null }
        assertEquals("Billing service is not available. Please try again later.", vm.state.value.error)
        assertEquals(SubscriptionStatus.Free, vm.state.value.subscriptionStatus)
    }

    /**
     * Builds a Purchase from Play's purchase JSON, already acknowledged and with a token unique to
     * the product.
     */
    private fun purchase(productId: String) = Purchase(
        """{"orderId":"GPA.1","packageName":"${context.packageName}","productId":"$productId",
           "purchaseTime":1000,"purchaseState":0,"purchaseToken":"token-$productId","acknowledged":true}""",
        "signature")

    private fun stored(planType: String): SubscriptionEntity {
        lateinit var row: SubscriptionEntity
        // Polls the DAO until the row it returns has the given plan type, so after a second
        // purchase the earlier row is not returned by mistake; row is set inside the wait
        // condition.
        AndroidHost.waitFor { runBlocking { db.subscriptionDao().getSubscriptionSync() }?.takeIf { it.planType == planType }?.also { row = it } != null }
        return row
    }

    @Test
    fun aPurchaseGrantsPremiumMonthlyFor30DaysAndLifetimeWithoutExpiry() {
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        manager.onPurchasesUpdated(ok, mutableListOf(purchase("monthly_plan")))
        val monthly = stored("monthly_plan")
        // Milliseconds to days: an expiry exactly 30 days ahead is 2,592,000,000 ms, which divides
        // to 30.0; time passing between the purchase and this line pulls the result a little
        // lower, hence the range 29.9..30.0.
        val days = (monthly.expiryDate!! - System.currentTimeMillis()) / (24 * 60 * 60 * 1000.0)
        assertTrue("expiry in $days days", days in 29.9..30.0)
        // The reported status must carry the same expiry as the stored row and not be lifetime.
        assertEquals(SubscriptionStatus.Premium("monthly_plan", monthly.expiryDate, false),
            runBlocking { manager.getSubscriptionStatus().first() })
        AndroidHost.waitFor { events().any { it.startsWith("event subscription_purchased") } }

        // stored then waits until the row the DAO returns is the lifetime one, which has no expiry
        // date.
        manager.onPurchasesUpdated(ok, mutableListOf(purchase("noti_lifetime_plan")))
        assertNull(stored("noti_lifetime_plan").expiryDate)
        val status = runBlocking { manager.getSubscriptionStatus().first() }
        assertTrue((status as SubscriptionStatus.Premium).isLifetime)
    }

    @Test
    fun anExpiredMonthlyRowReadsAsFree() {
        runBlocking {
            // The row is still marked active but expired one second ago, so the Free result has to
            // come from the expiry date, not the flag.
            db.subscriptionDao().insertSubscription(SubscriptionEntity(planType = "monthly_plan", isActive = true,
                expiryDate = System.currentTimeMillis() - 1000))
            assertEquals(SubscriptionStatus.Free, manager.getSubscriptionStatus().first())
        }
    }
}
