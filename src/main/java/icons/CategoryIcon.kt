package icons

/** The icon drawn for an annotation category. */
class CategoryIcon(val drawableRes: Int)
