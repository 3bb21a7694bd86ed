package app.table;

// Access tag: lets the package reach GenericRealizerConfigs' private constructor.
final class InitHelper {
}
