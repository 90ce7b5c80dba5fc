/*
 * Handles confirm clicks for three screens: the cart's payment terms toggle, saving an annotation,
 * and submitting the moving form. Kind 0 logs the toggle state and redraws. Kind 1 shows a loading
 * dialog and hands the save to a started create or update service. Other kinds validate according
 * to the moving mode. They may then stop at a summary or the next step, depending on two boolean
 * resources. Otherwise they submit a request through the presenter's dialog interactor.
 */
package app.listener

import android.view.View
import android.widget.CheckBox
import nz.co.alvorio.android.presenter.MovingPresenter
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationCreateService
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationFragment
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationUpdateService
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.moving.MovingActivity
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.model.analytics.AnalyticsParameter
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey
import android.content.Intent

class ConfirmClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val cartFragment = target as ShoppingCartFragment
        val presenter = cartFragment.presenter
        // The cast requires this listener to sit on a CheckBox; by the time onClick runs, the tap
        // has already toggled it.
        val accepted = (v as CheckBox).isChecked
        val analytics = presenter.analytics
        if (accepted) {
          analytics.logEvent("Tapped toggle to accept payment terms")
        } else {
          analytics.logEvent("Tapped toggle to reject payment terms")
        }
        // Nothing here stores the accepted state; only the analytics event and the redraw follow
        // from the tap.
        presenter.view.refreshIfLaidOut()
      }
      1 -> {
        val annotationFragment = target as AnnotationFragment
        // The loading dialog is shown here and is not dismissed anywhere in this method.
        LoadingDialog.show(annotationFragment.activity, false)
        val utilityType = annotationFragment.source.selectedProperty().utilityType
        val editing = annotationFragment.editing
        val end = annotationFragment.end
        val start = annotationFragment.start
        val category: Category
        // Both branches take the category from the pager's current page, so the categories list
        // and the pager pages must share one index order.
        if (!editing) {
          category = annotationFragment.categories.get(annotationFragment.pager.currentItem)
          annotationFragment.analytics.logEventWithParameters("Annotation created", AnalyticsParameter(AnalyticsParameterKey.METER_TYPE, "smart"), AnalyticsParameter(AnalyticsParameterKey.UTILITY_TYPE, utilityType), AnalyticsParameter(AnalyticsParameterKey.CATEGORY_LABEL, category.name))
          
          // A new annotation carries no id; the service gets the date range, the category id and
          // the description.
          val intent = Intent(annotationFragment.activity, AnnotationCreateService::class.java)
          intent.putExtra("extra_start_date", start.time.time)
          intent.putExtra("extra_end_date", end.time.time)
          intent.putExtra("extra_category_id", category.id)
          intent.putExtra("extra_description", annotationFragment.description.string)
          annotationFragment.activity!!.startService(intent)
        } else {
          category = annotationFragment.categories.get(annotationFragment.pager.currentItem)
          annotationFragment.analytics.logEventWithParameters("Annotation edited", AnalyticsParameter(AnalyticsParameterKey.METER_TYPE, "smart"), AnalyticsParameter(AnalyticsParameterKey.UTILITY_TYPE, utilityType), AnalyticsParameter(AnalyticsParameterKey.CATEGORY_LABEL, category.name))
          val intent = Intent(annotationFragment.activity, AnnotationUpdateService::class.java)
          // Editing also needs the annotation id and the old period id from the fragment
          // arguments. arguments!! throws if the fragment has no arguments, and getInt returns 0
          // for a missing key.
          intent.putExtra("extra_annotation_id", annotationFragment.arguments!!.getInt("arg_id"))
          intent.putExtra("extra_start_date", start.time.time)
          intent.putExtra("extra_end_date", end.time.time)
          intent.putExtra("extra_category_id", category.id)
          intent.putExtra("extra_description", annotationFragment.description.string)
          intent.putExtra("extra_period_id", annotationFragment.arguments!!.getInt("arg_old_period"))
          annotationFragment.activity!!.startService(intent)
        }
        Unit
      }
      else -> {
        val presenter = (target as MovingActivity).movingPresenter()
        val activity = presenter.activity
        // The keyboard is hidden first, so it is gone whether the click fails validation, stops
        // early or submits.
        ActivityUtils.hideKeyboard(activity)
        val mode = presenter.mode
        // The switch is on mode.ordinal, so the order in which the Mode entries are declared
        // decides which branch runs.
        when (mode.ordinal) {
          0 -> {
            // Ordinal 0 only needs a valid form.
            if (!activity.validateForm()) {
              return
            }
          }
          1 -> {
            val validateResult = activity.validateForm()
            val confirmed: Boolean
            // If the form view is missing or its terms row is hidden, confirmed stays false and
            // the click always stops, so this mode can only submit while the terms row is showing.
            if (activity.formView != null && activity.formView!!.termsRow.isShowing()) {
              val formView = activity.formView!!
              val moveConfirmed = activity.movingPresenter().isMoveConfirmed(MovingPresenter.Move.OUT)
              // The terms toggle is marked valid or invalid to match the move-out confirmation.
              formView.termsToggle.setValid(moveConfirmed)
              confirmed = moveConfirmed
            } else {
              confirmed = false
            }
            // Both checks always run; either failing stops here.
            if (!(validateResult and confirmed)) {
              return
            }
          }
          else -> {
          }
        }
        val resources = presenter.resources
        // Two boolean resources are checked in order: if the first is true the summary is shown,
        // if only the second is true the next step is shown. Either one skips submission.
        if (resources.getBoolean(2131034156)) {
          // The summary flag is true only when the mode is MOVING_PROPERTY.
          activity.showSummary(mode === MovingActivity.Mode.MOVING_PROPERTY)
          return
        }
        if (resources.getBoolean(2131034157)) {
          activity.showNextStep()
          return
        }
        when (mode.ordinal) {
          0 -> {
            // If formatting with the nested string throws, the unformatted string is used instead;
            // in both cases the form details follow after a blank line.
            val details = try {
                    activity.getString(2131886368, activity.getString(2131886263)) + "\n\n" + activity.formDetailsText()
                } catch (e: Exception) {
                    activity.getString(2131886368) + "\n\n" + activity.formDetailsText()
                }
            if (activity.formView != null) {
              // The loading view is shown only when the form view exists; the request is submitted
              // either way.
              activity.formView!!.loadingView.setVisibility(View.VISIBLE)
            }
            // The request gets the presenter's title and the built text, and the presenter itself
            // is passed as the last argument.
            presenter.dialogInteractor.submitRequest(presenter.title, details, null, null, presenter)
            return
          }
          1 -> {
            // Same fallback as the other mode, using the move-out string and the move-out details.
            val moveOutDetails = try {
              activity.getString(2131886369, activity.getString(2131886263)) + "\n\n" + activity.moveOutDetailsText()
            } catch (e: java.lang.Exception) {
              activity.getString(2131886369) + "\n\n" + activity.moveOutDetailsText()
            }
            if (activity.formView != null) {
              activity.formView!!.loadingView.setVisibility(View.VISIBLE)
            }
            presenter.dialogInteractor.submitRequest(presenter.title, moveOutDetails, null, null, presenter)
            return
          }
          else -> return
        }
      }
    }
  }
}
