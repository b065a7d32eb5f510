package app.home

/**
 * Filter of the home list: ALL (0) shows every notification, STARRED (1) only starred ones.
 */
enum class AppsScreenUpdateScope { ALL, STARRED }
