/*
 * Adapts a SwitchingMediaCallback into a function that passes each received list of switching
 * media unchanged to onSwitchingMedia.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.SwitchingMedia
import nz.co.alvorio.android.interactor.GetSwitchingMediaInteractor.SwitchingMediaCallback

internal class SwitchingMediaFunction(
    val receiver: SwitchingMediaCallback,
) : (List<SwitchingMedia>) -> Unit {
    override fun invoke(media: List<SwitchingMedia>) {
        receiver.onSwitchingMedia(media)
    }
}
