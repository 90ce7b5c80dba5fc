package transformation

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/** Crops the attachment preview to fill its card. */
class PreviewTransformation(context: Context) : CenterCrop()
