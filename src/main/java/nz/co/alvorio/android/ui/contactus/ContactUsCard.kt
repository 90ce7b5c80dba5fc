package nz.co.alvorio.android.ui.contactus

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** The card around a contact-us entry: a heading, the capsule button and a footer text. */
class ContactUsCard(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs)
