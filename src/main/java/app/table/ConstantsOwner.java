package app.table;

// Access tag: lets the package reach ConstantsHolder's private constructor.
final class ConstantsOwner {
}
