package profilerouter

/**
 * Router of the profile settings screens in the settings flow. They route nothing of their own;
 * the settings flow's header and back handling move away from them.
 */
interface SettingsProfileRouter
