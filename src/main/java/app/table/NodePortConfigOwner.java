package app.table;

// Access tag: lets the package reach NodePortConfigs' private constructor.
final class NodePortConfigOwner {
}
