package nz.co.alvorio.android.model

class RatesData
