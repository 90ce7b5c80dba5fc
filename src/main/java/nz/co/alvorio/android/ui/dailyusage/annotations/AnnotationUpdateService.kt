/*
 * Follows the create service's flow, but injects through its own component method and updates the
 * note named by extra_annotation_id, or 0 when it is absent.
 */
package nz.co.alvorio.android.ui.dailyusage.annotations

import android.content.Intent
import nz.co.alvorio.android.core.AlvorioApplication

/** Puts the edited note (extra_annotation_id) back with the intent's extras. */
class AnnotationUpdateService : AnnotationCreateService() {
    override fun inject() = (application as AlvorioApplication).component.injectUpdateAnnotation(this)

    override fun request(intent: Intent, start: String, end: String, categoryId: Int, description: String?) =
        customerService.updateAnnotation(state.consumerId, intent.getIntExtra("extra_annotation_id", 0), start, end, categoryId, description)
}
