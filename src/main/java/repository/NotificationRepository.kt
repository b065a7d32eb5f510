package repository

import com.lordavio.notificationmanager.data.dao.NotificationDao

/**
 * Access to stored notifications for the view models. The screens read the DAO's flows through
 * dao.
 */
class NotificationRepository(val dao: NotificationDao)
