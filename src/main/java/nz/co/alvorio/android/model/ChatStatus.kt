package nz.co.alvorio.android.model

class ChatStatus
