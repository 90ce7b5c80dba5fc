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

/**
 * kind 0 is the cart terms toggle, 1 the annotation form, and anything else the moving form.
 */
class ConfirmClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val fragment0 = target as ShoppingCartFragment
        val presenter = fragment0.presenter
        // v must be a CheckBox, and isChecked already holds the state after the tap.
        val `fun` = (v as CheckBox).isChecked
        val analytics = presenter.analytics
        if (`fun`) {
          analytics.logEvent("Tapped toggle to accept payment terms")
        } else {
          analytics.logEvent("Tapped toggle to reject payment terms")
        }
        presenter.view.refreshIfLaidOut()
      }
      1 -> {
        val fragment1 = target as AnnotationFragment
        LoadingDialog.show(fragment1.activity, false)
        val utilityType = fragment1.source.selectedProperty().utilityType
        // editing chooses the update service over the create service.
        val gracePeriodBegin = fragment1.editing
        val calendar2 = fragment1.end
        val calendar3 = fragment1.start
        val category: Category
        if (!gracePeriodBegin) {
          // The category is the one at the pager's current page, so categories must be indexed
          // like the pager.
          category = fragment1.categories.get(fragment1.pager.currentItem) as Category
          fragment1.analytics.logEventWithParameters("Annotation created", AnalyticsParameter(AnalyticsParameterKey.METER_TYPE, "smart"), AnalyticsParameter(AnalyticsParameterKey.UTILITY_TYPE, utilityType), AnalyticsParameter(AnalyticsParameterKey.CATEGORY_LABEL, category.name))
          
          val intent = Intent(fragment1.activity, AnnotationCreateService::class.java)
          // Dates travel as epoch milliseconds.
          intent.putExtra("extra_start_date", calendar3.time.time)
          intent.putExtra("extra_end_date", calendar2.time.time)
          intent.putExtra("extra_category_id", category.id)
          intent.putExtra("extra_description", fragment1.description.string)
          fragment1.activity!!.startService(intent)
        } else {
          category = fragment1.categories.get(fragment1.pager.currentItem) as Category
          fragment1.analytics.logEventWithParameters("Annotation edited", AnalyticsParameter(AnalyticsParameterKey.METER_TYPE, "smart"), AnalyticsParameter(AnalyticsParameterKey.UTILITY_TYPE, utilityType), AnalyticsParameter(AnalyticsParameterKey.CATEGORY_LABEL, category.name))
          val intent = Intent(fragment1.activity, AnnotationUpdateService::class.java)
          // Bundle.getInt returns 0 when the argument is absent.
          intent.putExtra("extra_annotation_id", fragment1.arguments!!.getInt("arg_id"))
          intent.putExtra("extra_start_date", calendar3.time.time)
          intent.putExtra("extra_end_date", calendar2.time.time)
          intent.putExtra("extra_category_id", category.id)
          intent.putExtra("extra_description", fragment1.description.string)
          intent.putExtra("extra_period_id", fragment1.arguments!!.getInt("arg_old_period"))
          fragment1.activity!!.startService(intent)
        }
        Unit
      }
      else -> {
        val presenter = (target as MovingActivity).movingPresenter()
        val tracker = presenter.activity
        // The keyboard is hidden before validation, so it closes even when a check fails.
        ActivityUtils.hideKeyboard(tracker)
        val mode = presenter.mode
        // Only ordinals 0 and 1 are validated; other modes go straight on.
        when (mode.ordinal) {
          0 -> {
            if (!tracker.validateForm()) {
              return
            }
          }
          1 -> {
            val validateResult = tracker.validateForm()
            val confirmed: Boolean
            // Without a form view or a visible terms row, confirmed stays false and this mode
            // cannot pass.
            if (tracker.formView != null && tracker.formView!!.termsRow.isShowing()) {
              val formView = tracker.formView!!
              val moveConfirmed = tracker.movingPresenter().isMoveConfirmed(MovingPresenter.Move.OUT)
              // The toggle is marked with the move-out confirmation result.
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
        // These flags are checked in order; the first true one wins and the request is not
        // submitted.
        if (resources.getBoolean(2131034156)) {
          tracker.showSummary(mode === MovingActivity.Mode.MOVING_PROPERTY)
          return
        }
        if (resources.getBoolean(2131034157)) {
          tracker.showNextStep()
          return
        }
        // Only ordinals 0 and 1 submit; other modes end here with nothing sent.
        when (mode.ordinal) {
          0 -> {
            // If formatting with the inner string throws, the template is used without that
            // argument.
            val details = try {
                    tracker.getString(2131886368, tracker.getString(2131886263)) + "\n\n" + tracker.formDetailsText()
                } catch (e: Exception) {
                    tracker.getString(2131886368) + "\n\n" + tracker.formDetailsText()
                }
            if (tracker.formView != null) {
              // The loading view shows before submitting, and the presenter is passed as the
              // result receiver.
              tracker.formView!!.loadingView.setVisibility(View.VISIBLE)
            }
            presenter.dialogInteractor.submitRequest(presenter.title, details, null, null, presenter)
            return
          }
          1 -> {
            val details2 = try {
              tracker.getString(2131886369, tracker.getString(2131886263)) + "\n\n" + tracker.moveOutDetailsText()
            } catch (e: java.lang.Exception) {
              tracker.getString(2131886369) + "\n\n" + tracker.moveOutDetailsText()
            }
            if (tracker.formView != null) {
              tracker.formView!!.loadingView.setVisibility(View.VISIBLE)
            }
            presenter.dialogInteractor.submitRequest(presenter.title, details2, null, null, presenter)
            return
          }
          else -> return
        }
      }
    }
  }
}
