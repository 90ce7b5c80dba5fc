package nz.co.alvorio.android.model

class Category {
    var id = 0
    var name: String? = null
    var iconName: String? = null
}
