package com.google.android.exoplayer2

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import rx.functions.Action1
import nz.co.alvorio.android.model.Attachment
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment
import nz.co.alvorio.android.ui.dailyusage.annotations.CategoryCreateDialog
import results.ResultCallback

class G_2(@JvmField val e: Any?) : BreadcrumbSource, Action1<Any?>, ResultCallback {
    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult
        val fragment = e as ContactUsMessageFragment
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A result with no data URI is ignored.
            val data = activityResult.data?.data
            if (data != null) {
                val cursor = fragment.requireContext().contentResolver.query(data, null, null, null, null)
                cursor?.use {
                    it.moveToFirst()
                    // The attachment size comes from the "_size" column. If the provider has no
                    // such column, nothing is attached.
                    val columnIndex = it.getColumnIndex("_size")
                    if (columnIndex >= 0) {
                        val presenter = fragment.presenter
                        val contentResolver = fragment.requireContext().contentResolver
                        // The MIME type is asked of the content resolver and may be null for an
                        // unknown type.
                        presenter.addAttachment(contentResolver,
                                Attachment(data, fragment.requireContext().contentResolver.getType(data),
                                        it.getLong(columnIndex)))
                    }
                    it.close()
                }
            }
        }
    }

    /**
     * Runs when a category is saved. The updated list is the one for the current account.
     */
    override fun call(result: Any?) {
        val category = result as Category
        val dialog = (e as CategoryCreateDialog.SaveCallback).dialog
        val dataManager = dialog.dataManager
        val list = dataManager.getCategories(dataManager.currentAccount())
        // Update the matching category in place, or add it if it is new
        val existing = list.firstOrNull { it.id == category.id }
        if (existing == null) {
            list.add(category)
        } else {
            existing.isVisible = category.isVisible
            existing.iconName = category.iconName
            existing.name = category.name
            existing.setIsDefault(category.isDefault)
        }
        // The name used is the one from the save result, not the one from the existing entry.
        dialog.annotationFragment?.onCategorySaved(category.name)
        dialog.dismiss()
        // Re-enabled after dismiss, so a dialog shown again starts with a working save button.
        dialog.saveButton.isEnabled = true
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        // Hands the breadcrumb handler to the proxy held in e.
        AnalyticsDeferredProxy.c(e as AnalyticsDeferredProxy, handler)
    }
}
