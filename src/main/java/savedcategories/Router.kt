package savedcategories

/**
 * Router of the saved-posts categories screen in the settings flow. It routes nothing of its own;
 * the settings flow's header and back handling move away from it.
 */
interface Router
