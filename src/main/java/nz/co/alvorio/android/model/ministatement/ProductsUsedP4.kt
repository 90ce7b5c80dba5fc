package nz.co.alvorio.android.model.ministatement

class ProductsUsedP4
