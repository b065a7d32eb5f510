/*
 * Keeps the app's premium entitlement in step with Google Play Billing and exposes it to the rest
 * of the app. A singleton connects a BillingClient when it is built, loads product details into an
 * in-memory map once setup succeeds, and uses that map both to launch purchase flows and to show
 * prices. Purchases come in through onPurchasesUpdated and through the purchase queries run after
 * each successful setup; both paths go through handlePurchase, which writes a SubscriptionEntity
 * through SubscriptionDao, logs an analytics event and acknowledges the purchase. Entitlement
 * checks read that stored row back, so the database row is the one source of premium status, and
 * the diagnostic methods only report on the connection flag and the product map.
 */
package com.lordavio.notificationmanager.subscription

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.lordavio.notificationmanager.data.dao.SubscriptionDao
import com.lordavio.notificationmanager.data.models.SubscriptionEntity
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One instance serves as the listener for both purchase updates and connection state, so every
 * BillingClient it builds reports back to the same callbacks and shares the same product map.
 */
@Singleton
class SubscriptionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subscriptionDao: SubscriptionDao,
    private val firebaseAnalytics: FirebaseAnalytics
) : PurchasesUpdatedListener, BillingClientStateListener {

    companion object {
        private const val TAG = "SubscriptionManager"
        /**
         * These IDs are sent to Play in queryProductDetails, matched against purchase.products in
         * handlePurchase and stored as planType, so they must equal the product IDs configured for
         * the app.
         */
        const val MONTHLY_PLAN = "monthly_plan"
        const val YEARLY_PLAN = "yearly_plan"
        const val LIFETIME_PLAN = "noti_lifetime_plan"

        // Report lines of testQueryPurchases, called through PurchaseReportListener
        @JvmStatic
        fun appendSubscriptionQueryResult(sb: StringBuilder, result: BillingResult, purchases: List<Purchase>) {
            // Each report gives two lines: the response code of the query, then how many purchases
            // it returned.
            sb.appendLine("Subscription Query Result: ${result.responseCode}")
            sb.appendLine("Subscription Purchases: ${purchases.size}")
        }

        /**
         * Same two-line shape as the subscription report, for the INAPP query.
         */
        @JvmStatic
        fun appendInAppQueryResult(sb: StringBuilder, result: BillingResult, purchases: List<Purchase>) {
            sb.appendLine("In-App Query Result: ${result.responseCode}")
            sb.appendLine("In-App Purchases: ${purchases.size}")
        }
    }

    /**
     * Replaced in forceRestartBillingClient; the nullable type lets every call site skip the call
     * instead of failing if no client exists.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set only in onBillingSetupFinished and onBillingServiceDisconnected; launchBillingFlow,
     * refreshProducts and getPricingStatus branch on it.
     */
    private var isServiceConnected = false
    /**
     * Keyed by product ID and filled from both the SUBS and INAPP queries; it is the lookup for
     * launching flows, prices and analytics, and an empty map means products are not loaded yet.
     */
    private val productDetailsMap =
        mutableMapOf<String, com.android.billingclient.api.ProductDetails>()
    /**
     * The last SUBS and INAPP query results, kept apart before they are merged into
     * productDetailsMap.
     */
    private var subscriptionProducts = emptyList<com.android.billingclient.api.ProductDetails>()
    private var inAppProducts = emptyList<com.android.billingclient.api.ProductDetails>()

    /**
     * Building the singleton starts the connection at once, so products begin loading before any
     * screen asks for them.
     */
    init {
        initializeBillingClient()
    }
    
    private fun initializeBillingClient() {
        // Pending purchases are enabled for one-time products, which covers the lifetime plan; a
        // pending purchase is skipped by handlePurchase until its state becomes PURCHASED.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        
        connectToPlayBillingService()
    }
    
    private fun connectToPlayBillingService() {
        // The outcome arrives later in onBillingSetupFinished or onBillingServiceDisconnected, not
        // as a return value here.
        billingClient?.startConnection(this)
    }
    
    // Billing flow implementation
    suspend fun launchBillingFlow(activity: Activity, productId: String) = suspendCancellableCoroutine<BillingResult> { continuation ->
        if (!isServiceConnected) {
            // Every branch resumes before the block ends, so the coroutine never stays suspended;
            // the result only says whether the purchase screen opened, while the purchase itself
            // is reported later to onPurchasesUpdated.
            continuation.resume(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .build())
            return@suspendCancellableCoroutine
        }
        
        // A product ID not yet loaded, or not among the three plans, gives ITEM_NOT_OWNED instead
        // of opening a flow.
        val productDetails = productDetailsMap[productId]
        if (productDetails == null) {
            continuation.resume(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
                .build())
            return@suspendCancellableCoroutine
        }
        
        // Handle both subscription and in-app products
        val isLifetimePlan = productId == LIFETIME_PLAN
        
        // For lifetime plans (in-app products), no offer token needed
        // For subscriptions, get the offer token from subscription offer details
        val offerToken = if (!isLifetimePlan) {
            // Only the first offer is used; a subscription with no offers gets no token and the
            // builder is used without one.
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        } else null
        
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        
        // Only set offer token for subscriptions, not for in-app products
        if (offerToken != null) {
            productDetailsParamsBuilder.setOfferToken(offerToken)
        }
        
        val productDetailsParamsList = listOf(productDetailsParamsBuilder.build())
        
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        
        // A null client is reported as SERVICE_DISCONNECTED, the same code as the not-connected
        // case above.
        val billingResult = billingClient?.launchBillingFlow(activity, billingFlowParams)
        continuation.resume(billingResult ?: BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            .build())
    }
    
    // Implementation of PurchasesUpdatedListener
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only OK is acted on; user cancellation and error codes fall through with no effect and
        // nothing is stored.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
        }
    }
    
    /**
     * Called for new purchases and for every purchase returned by the queries after each setup, so
     * one purchase can pass through here many times; each pass stores a fresh row and acknowledges
     * only when Play still shows it as unacknowledged.
     */
    private fun handlePurchase(purchase: Purchase) {
        // Check if purchase is valid
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Verify the purchase signature validation
            val isValidSignature = verifyValidSignature(purchase.originalJson, purchase.signature)
            // A purchase that fails the check grants nothing and is not acknowledged.
            if (!isValidSignature) {
                return
            }
            
            // Process each purchased product
            purchase.products.forEach { productId ->
                when (productId) {
                    // Product IDs outside the three plans are ignored, but the purchase is still
                    // acknowledged below.
                    LIFETIME_PLAN, MONTHLY_PLAN, YEARLY_PLAN -> {
                        grantPremiumAccess(productId, purchase)
                    }
                }
            }
            
            // Acknowledge the purchase (required for non-consumables and subscriptions)
            if (!purchase.isAcknowledged) {
                // Play refunds purchases that stay unacknowledged, so this runs after access is
                // granted; the result goes only to logAcknowledgeResult, which takes no action on
                // either branch.
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    logAcknowledgeResult(billingResult)
                }
            }
        }
    }
    
    private fun grantPremiumAccess(productId: String, purchase: Purchase) {
        try {
            val currentTime = System.currentTimeMillis()
            val expiryDate = when (productId) {
                // The Long literal keeps the product in Long range: 30 * 24 * 60 * 60 * 1000 is
                // 2,592,000,000, above Int's maximum of 2,147,483,647, and 365 days gives
                // 31,536,000,000. Expiry counts from now, not from purchase.purchaseTime, so a
                // monthly plan bought 20 days ago and seen again today is stored as expiring 30
                // days from today.
                MONTHLY_PLAN -> currentTime + (30L * 24 * 60 * 60 * 1000) // 30 days
                YEARLY_PLAN -> currentTime + (365L * 24 * 60 * 60 * 1000) // 365 days
                else -> null // Lifetime has no expiry
            }
            
            // planType is set to the product ID, which is the value isSubscriptionValid compares
            // against; autoRenewing is stored as false whatever the purchase says.
            val subscription = com.lordavio.notificationmanager.data.models.SubscriptionEntity(
                productId = productId,
                planType = productId,
                isActive = true,
                purchaseDate = purchase.purchaseTime,
                expiryDate = expiryDate,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId ?: "",
                autoRenewing = false
            )
            
            // The insert runs on a new IO scope that is not tied to any lifecycle, so this method
            // returns before the row is written; exceptions from the insert or the analytics call
            // are caught and discarded.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    subscriptionDao.insertSubscription(subscription)
                    
                    // Track successful subscription purchase in Firebase Analytics
                    trackSubscriptionSuccess(productId, purchase)
                    
                } catch (dbError: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }
    
    // Logs a purchase event with plan, price and order details to Firebase Analytics
    private fun trackSubscriptionSuccess(productId: String, purchase: Purchase) {
        try {
            // Reads the cached details, so a purchase handled before products load logs "Unknown"
            // for price and "USD" for currency.
            val productDetails = productDetailsMap[productId]
            val price = if (productId == LIFETIME_PLAN) {
                productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
            } else {
                productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            } ?: "Unknown"
            val currency = if (productId == LIFETIME_PLAN) {
                productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode
            } else {
                productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
            } ?: "USD"
            // Turns the product ID into a short label; any other ID gives "unknown", though
            // handlePurchase passes only the three plan IDs.
            val planType = when (productId) {
                MONTHLY_PLAN -> "monthly"
                YEARLY_PLAN -> "yearly"
                LIFETIME_PLAN -> "lifetime"
                else -> "unknown"
            }
            
            // is_subscription is true for the monthly and yearly plans and false only for the
            // lifetime plan.
            val params = Bundle().apply {
                putString("plan_type", planType)
                putString("product_id", productId)
                putString("price", price)
                putString("currency", currency)
                putString("order_id", purchase.orderId ?: "unknown")
                putLong("purchase_time", purchase.purchaseTime)
                putBoolean("is_subscription", productId != LIFETIME_PLAN)
            }
            firebaseAnalytics.logEvent("subscription_purchased", params)
        } catch (e: Exception) {
        }
    }
    
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Signature verification is not implemented; every purchase is accepted
        return true
    }
    
    private fun logAcknowledgeResult(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Purchase acknowledged successfully
            }
            else -> {
            }
        }
    }
    
    
    // Implementation of BillingClientStateListener
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On OK the product load and purchase restore run in that order on one IO coroutine; any
        // other code just clears the flag and leaves reconnecting to refreshProducts or
        // forceRestartBillingClient.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            isServiceConnected = true
            CoroutineScope(Dispatchers.IO).launch {
                queryProductDetails()
                queryPurchases()
            }
        } else {
            isServiceConnected = false
        }
    }
    
    /**
     * Only the flag is cleared; no reconnect starts here, and the product map keeps its old
     * entries.
     */
    override fun onBillingServiceDisconnected() {
        isServiceConnected = false
    }
    
    // Whether the app is built as debuggable
    private fun isDebugBuild(): Boolean {
        // Reads FLAG_DEBUGGABLE from the installed app's flags; any exception reads as not
        // debuggable.
        return try {
            (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * The local lists shadow the fields of the same names, which is why the results are written
     * through this.; the map is not cleared here, so entries for the same product ID are
     * overwritten and others stay.
     */
    private suspend fun queryProductDetails() {
        val subscriptionProducts = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(MONTHLY_PLAN)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(YEARLY_PLAN)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        
        val subscriptionParams = QueryProductDetailsParams.newBuilder()
            .setProductList(subscriptionProducts)
            .build()
        
        val subscriptionResult = billingClient?.queryProductDetails(subscriptionParams)
        // queryProductDetails is the suspending extension, so the two queries run one after the
        // other; a null client or a null list leaves an empty list.
        this.subscriptionProducts = subscriptionResult?.productDetailsList ?: emptyList()
        
        // Query for one-time purchase products (lifetime plan)
        val inAppProducts = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(LIFETIME_PLAN)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        
        val inAppParams = QueryProductDetailsParams.newBuilder()
            .setProductList(inAppProducts) 
            .build()
        
        // The INAPP query is separate because one request carries products of a single type.
        val inAppResult = billingClient?.queryProductDetails(inAppParams)
        this.inAppProducts = inAppResult?.productDetailsList ?: emptyList()
        

        // Combine subscription and in-app products
        this.subscriptionProducts.forEach { productDetailsMap[it.productId] = it }
        // In-app entries are added after subscription entries, so if an ID appeared in both
        // results the in-app details would win.
        this.inAppProducts.forEach { productDetailsMap[it.productId] = it }
    }
    
    /**
     * Restores entitlement for purchases made earlier or on another device; each query gets its
     * own listener, built with this manager and 0 for the SUBS query or 1 for the INAPP query.
     */
    private fun queryPurchases() {
        // Query active subscriptions
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            PurchaseQueryListener(this, 0)
        )
        
        // Also check for any in-app purchases (lifetime plans)
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
            PurchaseQueryListener(this, 1)
        )
    }
    
    /**
     * A non-OK result is ignored, which leaves the stored row unchanged.
     */
    fun handleSubscriptionQueryResult(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.forEach { purchase -> 
                handlePurchase(purchase) 
            }
        }
    }
    
    /**
     * Same handling as the subscription result, for the lifetime plan and other INAPP purchases.
     */
    fun handleInAppQueryResult(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.forEach { purchase -> 
                handlePurchase(purchase) 
            }
        }
    }
    
    // Get formatted price from Google Play products
    private fun getFormattedPrice(planId: String): String? {
        // Returns null until products load; the lifetime plan reads the one-time offer, the
        // subscriptions read the first pricing phase of their first offer.
        val productDetails = productDetailsMap[planId] ?: return null
        return if (planId == LIFETIME_PLAN) {
            // Lifetime plan is an INAPP product
            productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        } else {
            // Subscription products
            productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        }
    }
    
    // Get all available subscription plans
    fun getSubscriptionPlans(): List<SubscriptionPlan> = listOf(
        SubscriptionPlan(
            id = MONTHLY_PLAN,
            name = "Monthly Plan",
            description = "Full access to all premium features",
            price = getFormattedPrice(MONTHLY_PLAN) ?: "-",
            duration = "month",
            features = getAllPremiumFeatures(),
            isPopular = false
        ),
        SubscriptionPlan(
            id = YEARLY_PLAN,
            name = "Yearly Plan",
            description = "Best value - Save 50%!",
            price = getFormattedPrice(YEARLY_PLAN) ?: "-",
            duration = "year",
            features = getAllPremiumFeatures(),
            isPopular = true
        ),
        SubscriptionPlan(
            id = LIFETIME_PLAN,
            name = "Lifetime Plan",
            description = "One-time purchase, lifetime access",
            price = getFormattedPrice(LIFETIME_PLAN) ?: "-",
            duration = "lifetime",
            features = getAllPremiumFeatures(),
            isPopular = false
        )
    )
    
    private fun getAllPremiumFeatures(): List<String> = listOf(
        "Search through notification history",
        "Export notifications to CSV/JSON",
        "Block/allow apps individually",
        "Advanced analytics and insights",
        "Custom categories and tags",
        "Priority notification marking",
        "Ad-free experience",
        "Priority support"
    )
    
    // Get subscription status flow
    fun getSubscriptionStatus(): Flow<SubscriptionStatus> {
        // Emits again whenever the DAO's flow emits; a missing row, an inactive row or an expired
        // plan maps to Free, so a monthly row whose expiry has passed turns to Free at the next
        // emission even with no write.
        return subscriptionDao.getSubscription().map { subscription ->
            if (subscription != null && subscription.isActive && isSubscriptionValid(subscription)) {
                SubscriptionStatus.Premium(
                    planType = subscription.planType,
                    expiryDate = subscription.expiryDate,
                    autoRenewing = subscription.autoRenewing
                )
            } else {
                SubscriptionStatus.Free
            }
        }
    }
    
    private fun isSubscriptionValid(subscription: com.lordavio.notificationmanager.data.models.SubscriptionEntity): Boolean {
        // Matches on planType, so a row stored with any value other than the three plan IDs never
        // counts as valid; a lifetime row never expires.
        return when (subscription.planType) {
            LIFETIME_PLAN -> true
            MONTHLY_PLAN, YEARLY_PLAN -> {
                // A monthly or yearly row with a null expiry is treated as invalid rather than
                // unlimited.
                subscription.expiryDate?.let { expiry ->
                    System.currentTimeMillis() < expiry
                } ?: false
            }
            else -> false
        }
    }
    
    // Check if user has active subscription
    suspend fun canAccessPremiumFeatures(): Boolean {
        // Reads the current row once instead of observing it, with the same rules as
        // getSubscriptionStatus.
        val subscription = subscriptionDao.getSubscriptionSync()
        return subscription?.isActive == true && isSubscriptionValid(subscription)
    }
    
    // Check if user can access specific feature
    suspend fun canAccessFeature(feature: PremiumFeature): Boolean {
        // Every feature currently uses the same premium check; the when has no else branch, so a
        // new PremiumFeature constant will not compile until it is given a rule here.
        return when (feature) {
            PremiumFeature.SEARCH_NOTIFICATIONS -> canAccessPremiumFeatures()
            PremiumFeature.EXPORT_DATA -> canAccessPremiumFeatures()
            PremiumFeature.APP_BLOCKING -> canAccessPremiumFeatures()
            PremiumFeature.ADVANCED_ANALYTICS -> canAccessPremiumFeatures()
            PremiumFeature.CUSTOM_CATEGORIES -> canAccessPremiumFeatures()
            PremiumFeature.PRIORITY_NOTIFICATIONS -> canAccessPremiumFeatures()
        }
    }
    
    
    // Activate subscription after purchase
    suspend fun activateSubscription(
        productId: String,
        purchaseToken: String,
        orderId: String,
        planType: String
    ) {
        // Expiry uses the same 30-day and 365-day spans as grantPremiumAccess, counted from now.
        val currentTime = System.currentTimeMillis()
        val expiryDate = when (productId) {
            MONTHLY_PLAN -> currentTime + (30L * 24 * 60 * 60 * 1000) // 30 days
            YEARLY_PLAN -> currentTime + (365L * 24 * 60 * 60 * 1000) // 365 days
            else -> null // Lifetime has no expiry
        }
        
        // planType comes from the caller, not from productId, so passing a value other than a plan
        // ID stores a row that isSubscriptionValid rejects.
        val subscription = com.lordavio.notificationmanager.data.models.SubscriptionEntity(
            productId = productId,
            planType = planType,
            isActive = true,
            purchaseDate = currentTime,
            expiryDate = expiryDate,
            purchaseToken = purchaseToken,
            orderId = orderId,
            autoRenewing = false
        )
        
        subscriptionDao.insertSubscription(subscription)
    }
    
    // Clears cached product details and reloads them, or reconnects if the service is down
    suspend fun refreshProducts() {
        // Clearing first means a reload that returns nothing leaves the map empty rather than
        // stale; when disconnected, products load later through onBillingSetupFinished.
        productDetailsMap.clear()
        if (isServiceConnected) {
            queryProductDetails()
        } else {
            connectToPlayBillingService()
        }
    }
    
    // Get debug information about the billing client state
    fun getBillingClientInfo(): String {
        return buildString {
            appendLine("=== Billing Client Info ===")
            appendLine("Billing Client Initialized: ${if (billingClient != null) "✅" else "❌"}")
            appendLine("Connection State: ${if (isServiceConnected) "Connected" else "Disconnected"}")
            appendLine("Products Loaded: ${productDetailsMap.size}")
            appendLine("Debug Build: ${isDebugBuild()}")
            appendLine("Package Name: ${context.packageName}")
        }
    }
    
    // Get pricing source status
    fun getPricingStatus(): PricingStatus {
        // The checks run in order, so a disconnected client reports SERVICE_DISCONNECTED even if
        // the map still holds products; with one or two products loaded the result is
        // PARTIAL_LOADED.
        return when {
            !isServiceConnected -> PricingStatus.SERVICE_DISCONNECTED
            productDetailsMap.isEmpty() -> PricingStatus.LOADING
            arePricesLoadedFromGooglePlay() -> PricingStatus.LOADED_FROM_GOOGLE_PLAY
            else -> PricingStatus.PARTIAL_LOADED
        }
    }
    
    // Check if prices are loaded from Google Play Billing API
    fun arePricesLoadedFromGooglePlay(): Boolean {
        // True only when all three plan IDs are present; extra keys do not matter.
        return productDetailsMap.isNotEmpty() && 
               productDetailsMap.keys.containsAll(listOf(MONTHLY_PLAN, YEARLY_PLAN, LIFETIME_PLAN))
    }
    
    fun debugProductDetails(): String {
        return buildString {
            appendLine("=== Billing Product Details Debug ===")
            appendLine("Service Connected: $isServiceConnected")
            appendLine("Products in Map: ${productDetailsMap.size}")
            
            // Prints a section for each of the three plans, found or not, so the output shape does
            // not depend on what loaded.
            listOf(MONTHLY_PLAN, YEARLY_PLAN, LIFETIME_PLAN).forEach { productId ->
                val details = productDetailsMap[productId]
                if (details != null) {
                    appendLine("\n--- $productId ---")
                    appendLine("Product Found: ✅")
                    appendLine("Product Type: ${details.productType}")
                    
                    if (productId == LIFETIME_PLAN) {
                        val oneTimeOffer = details.oneTimePurchaseOfferDetails
                        appendLine("Price: ${oneTimeOffer?.formattedPrice ?: "N/A"}")
                        appendLine("Currency: ${oneTimeOffer?.priceCurrencyCode ?: "N/A"}")
                        appendLine("Amount: ${oneTimeOffer?.priceAmountMicros ?: "N/A"}")
                    } else {
                        // Shows only the first offer and its first pricing phase, the same one the
                        // purchase flow and price display use.
                        val subOffer = details.subscriptionOfferDetails?.firstOrNull()
                        val pricing = subOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                        appendLine("Price: ${pricing?.formattedPrice ?: "N/A"}")
                        appendLine("Currency: ${pricing?.priceCurrencyCode ?: "N/A"}")
                        appendLine("Amount: ${pricing?.priceAmountMicros ?: "N/A"}")
                        appendLine("Billing Period: ${pricing?.billingPeriod ?: "N/A"}")
                        appendLine("Offer Token: ${subOffer?.offerToken ?: "N/A"}")
                    }
                } else {
                    appendLine("\n--- $productId ---")
                    appendLine("Product Found: ❌")
                    appendLine("Status: Not found in Google Play Console or not yet loaded")
                }
            }
        }
    }
    
    /**
     * Comprehensive billing diagnostics for debugging in-app purchase failures
     */
    fun runComprehensiveBillingDiagnostics(): String {
        // Reads only the manager's current state and the package manager; it starts no queries, so
        // it reports what was loaded at the moment of the call.
        return buildString {
            appendLine("=== Comprehensive Billing Diagnostics ===")
            appendLine("Timestamp: ${System.currentTimeMillis()}")
            appendLine("App Version: ${context.packageManager.getPackageInfo(context.packageName, 0).versionName}")
            appendLine("Billing Library Version: 7.1.1")
            appendLine()
            
            appendLine("1. CONNECTION STATUS")
            appendLine("   Service Connected: ${if (isServiceConnected) "✅" else "❌"}")
            appendLine("   BillingClient Initialized: ${if (billingClient != null) "✅" else "❌"}")
            appendLine()
            
            appendLine("2. PRODUCT CONFIGURATION")
            appendLine("   Products in Memory: ${productDetailsMap.size}")
            appendLine("   Expected Products: 3 (monthly_plan, yearly_plan, noti_lifetime_plan)")
            appendLine()
            
            appendLine("3. INDIVIDUAL PRODUCT STATUS")
            listOf(MONTHLY_PLAN, YEARLY_PLAN, LIFETIME_PLAN).forEach { productId ->
                val details = productDetailsMap[productId]
                appendLine("   --- $productId ---")
                if (details != null) {
                    appendLine("   Status: ✅ FOUND")
                    appendLine("   Type: ${details.productType}")
                    appendLine("   Title: ${details.title}")
                    appendLine("   Description: ${details.description}")
                    
                    if (productId == LIFETIME_PLAN) {
                        val oneTimeOffer = details.oneTimePurchaseOfferDetails
                        appendLine("   Price: ${oneTimeOffer?.formattedPrice ?: "N/A"}")
                        appendLine("   Currency: ${oneTimeOffer?.priceCurrencyCode ?: "N/A"}")
                        appendLine("   Amount (micros): ${oneTimeOffer?.priceAmountMicros ?: "N/A"}")
                    } else {
                        val subOffer = details.subscriptionOfferDetails?.firstOrNull()
                        val pricing = subOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                        appendLine("   Price: ${pricing?.formattedPrice ?: "N/A"}")
                        appendLine("   Currency: ${pricing?.priceCurrencyCode ?: "N/A"}")
                        appendLine("   Amount (micros): ${pricing?.priceAmountMicros ?: "N/A"}")
                        appendLine("   Billing Period: ${pricing?.billingPeriod ?: "N/A"}")
                        // Only the first 20 characters of the offer token are printed.
                        appendLine("   Offer Token: ${subOffer?.offerToken?.take(20) ?: "N/A"}...")
                        appendLine("   Offer Details Count: ${details.subscriptionOfferDetails?.size ?: 0}")
                    }
                } else {
                    appendLine("   Status: ❌ NOT FOUND")
                    appendLine("   Issue: Product not configured in Google Play Console OR not yet loaded")
                }
                appendLine()
            }
            
            appendLine("4. APP PACKAGE INFO")
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appendLine("   Package Name: ${packageInfo.packageName}")
                appendLine("   Version Code: ${packageInfo.versionCode}")
                appendLine("   Version Name: ${packageInfo.versionName}")
                appendLine("   Installation Source: ${context.packageManager.getInstallerPackageName(context.packageName) ?: "Unknown"}")
            } catch (e: Exception) {
                appendLine("   Error getting package info: ${e.message}")
            }
            appendLine()
            
            appendLine("5. GOOGLE PLAY SERVICES")
            try {
                appendLine("   Google Play Services Version: ${context.packageManager.getPackageInfo("com.google.android.gms", 0).versionName}")
            } catch (e: Exception) {
                appendLine("   Google Play Services: ❌ NOT FOUND")
            }
            appendLine()
            
            appendLine("6. TROUBLESHOOTING STEPS")
            if (!isServiceConnected) {
                appendLine("   ❌ BILLING SERVICE NOT CONNECTED")
                appendLine("   • Check internet connection")
                appendLine("   • Verify Google Play Services is updated")
                appendLine("   • Try restarting the app")
                appendLine("   • Check if device supports Google Play Billing")
            }
            
            if (productDetailsMap.isEmpty()) {
                appendLine("   ❌ NO PRODUCTS LOADED")
                appendLine("   • Verify product IDs in Google Play Console:")
                appendLine("     - monthly_plan (subscription)")
                appendLine("     - yearly_plan (subscription)")
                appendLine("     - noti_lifetime_plan (in-app product)")
                appendLine("   • Check if app is uploaded to Google Play Console")
                appendLine("   • Ensure products are set to 'Active' status")
                appendLine("   • Verify app signing key matches Play Console")
            }
            
            // An empty map is also below three, so with nothing loaded both the no-products and
            // the partial-products sections print.
            if (productDetailsMap.size < 3) {
                appendLine("   ⚠️ PARTIAL PRODUCTS LOADED")
                appendLine("   • Some products may not be configured correctly")
                appendLine("   • Check individual product status above")
            }
            
            appendLine()
            appendLine("=== END DIAGNOSTICS ===")
        }
    }
    
    /**
     * Safe billing client termination
     */
    fun endConnection() {
        // Does not clear isServiceConnected or the product map.
        billingClient?.endConnection()
    }
    
    /**
     * Force restart billing client and reconnect
     */
    fun forceRestartBillingClient() {
        // Clears the flag and the map before the new client is built, so until the new setup
        // finishes launchBillingFlow reports SERVICE_DISCONNECTED and getPricingStatus reports the
        // same.
        billingClient?.endConnection()
        productDetailsMap.clear()
        isServiceConnected = false
        
        // Recreate billing client
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // Products and purchases reload through onBillingSetupFinished once the new client
        // connects.
        connectToPlayBillingService()
    }


    /**
     * Query active purchases and populate debugging info
     */
    suspend fun testQueryPurchases(): String {
        // The two queries are only started here; their results arrive later through
        // PurchaseReportListener, so the returned text never holds the purchase counts.
        return buildString {
            appendLine("=== Query Purchases Test ===")
            try {
                if (!isServiceConnected) {
                    appendLine("❌ Service not connected")
                    // Exits the buildString lambda only, so the header and this line are still
                    // returned.
                    return@buildString
                }
                
                // Query subscription purchases
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    PurchaseReportListener(this, 0)
                )
                
                // Query in-app purchases
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    PurchaseReportListener(this, 1)
                )
                
                appendLine("Query initiated successfully")
                
            } catch (e: Exception) {
                appendLine("❌ Error: ${e.message}")
            }
        }
    }
    
    /**
     * Test billing connection and product loading
     */
    fun testBillingConnection(): String {
        return buildString {
            appendLine("=== Billing Connection Test ===")
            appendLine("1. Service Connected: ${if (isServiceConnected) "✅" else "❌"}")
            appendLine("2. Product Details Loaded: ${productDetailsMap.size}/3")
            
            listOf(MONTHLY_PLAN, YEARLY_PLAN, LIFETIME_PLAN).forEach { productId ->
                appendLine("   - $productId: ${if (productDetailsMap.containsKey(productId)) "✅" else "❌"}")
            }
            
            appendLine("3. Pricing Status: ${getPricingStatus()}")
            // Depends only on the connection flag and a non-empty map; it does not check that the
            // chosen product is among the loaded ones.
            appendLine("4. Can Launch Billing: ${if (isServiceConnected && productDetailsMap.isNotEmpty()) "✅" else "❌"}")
            
            appendLine("\n=== Recommendations ===")
            if (!isServiceConnected) {
                appendLine("• Check internet connection")
                appendLine("• Verify Google Play Services is updated")
                appendLine("• Check if device supports Google Play Billing")
            }
            if (productDetailsMap.isEmpty()) {
                appendLine("• Verify product IDs are configured in Google Play Console")
                appendLine("• Check if app is uploaded to Google Play Console")
                appendLine("• Ensure subscription products are active")
            }
        }
    }
    
    /**
     * Activate subscription for testing purposes (bypasses billing verification)
     */
    suspend fun testActivateSubscription(productId: String) {
        // The two timestamps are read separately and may differ by a millisecond.
        val purchaseToken = "test_token_${System.currentTimeMillis()}"
        val orderId = "test_order_${System.currentTimeMillis()}"
        try {
            activateSubscription(productId, purchaseToken, orderId, productId)
        } catch (e: Exception) {
        }
    }

    // Debug tools only: premium for durationDays without a purchase, and back to free
    suspend fun grantTestPremium(durationDays: Int) {
        // The row is stored as a yearly plan, so isSubscriptionValid checks its expiry;
        // durationDays times 24L is Long arithmetic, so 7 days adds 604,800,000 ms, and zero or
        // negative days give a row that is already expired.
        val currentTime = System.currentTimeMillis()
        subscriptionDao.insertSubscription(
            SubscriptionEntity(
                productId = YEARLY_PLAN,
                planType = YEARLY_PLAN,
                isActive = true,
                purchaseDate = currentTime,
                expiryDate = currentTime + durationDays * 24L * 60 * 60 * 1000,
                purchaseToken = "test_token_$currentTime",
                orderId = "test_order_$currentTime"
            )
        )
    }

    /**
     * If the DAO then yields no row, getSubscriptionStatus maps the null to Free and
     * canAccessPremiumFeatures returns false.
     */
    suspend fun resetToFree() {
        subscriptionDao.deleteSubscription()
    }
}
