/*
 * Runs the move request form as steps in a ViewFlipper. onCreate injects the presenter, finds the
 * views and gives the buttons shared click listeners. pickMoveDate stores dates in the presenter's
 * moveDates map, and validateForm checks the address and the move-in date. The summary and the
 * confirmation both jump to the last step.
 */
package nz.co.alvorio.android.ui.moving

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import app.listener.ActionClickListener
import app.listener.ConfirmClickListener
import app.listener.CoverPeriodClickListener
import app.listener.ProductActionClickListener
import app.listener.ProductClickListener
import app.listener.ProductSelectClickListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.MovingActivityModule
import nz.co.alvorio.android.presenter.MovingPresenter
import nz.co.alvorio.android.ui.BaseActivity
import org.threeten.bp.LocalDate

class MovingActivity : BaseActivity() {

    enum class Mode { MOVING_PROPERTY, MOVING_OUT }

    /**
     * Wraps the terms row, the terms checkbox and the loading view under one root, so they can be
     * reached as a group.
     */
    class FormView(root: View) {
        val termsRow = Row(root.findViewById(R.id.moving_terms_row))
        val termsToggle = Toggle(root.findViewById(R.id.moving_terms_toggle))
        val loadingView: View = root.findViewById(R.id.moving_loading)

        /**
         * Counts as showing only when VISIBLE; INVISIBLE and GONE both count as not showing.
         */
        class Row(val view: View) { fun isShowing() = view.visibility == View.VISIBLE }
        class Toggle(val box: CheckBox) {
            /**
             * Passing true clears any earlier error.
             */
            fun setValid(valid: Boolean) { box.error = if (valid) null else box.context.getString(R.string.moving_terms_required) }
        }
    }

    lateinit var presenter: MovingPresenter
    /**
     * Null until onCreate builds it, so readers use the ?. operator.
     */
    var formView: FormView? = null
    private lateinit var steps: ViewFlipper
    private lateinit var address: EditText

    fun movingPresenter() = presenter
    fun getMovingPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.createMovingInjector(MovingActivityModule(this)).inject(this)
        setContentView(R.layout.activity_moving)
        formView = FormView(findViewById(R.id.moving_root))
        steps = findViewById(R.id.moving_steps)
        address = findViewById(R.id.moving_address)
        findViewById<View>(R.id.moving_date).setOnClickListener(CoverPeriodClickListener(this, 1))
        findViewById<View>(R.id.moving_next).setOnClickListener(ProductSelectClickListener(this, 2))
        findViewById<View>(R.id.moving_back).setOnClickListener(ProductActionClickListener(this, 2))
        findViewById<View>(R.id.moving_submit).setOnClickListener(ConfirmClickListener(this, 2))
        findViewById<View>(R.id.moving_cancel).setOnClickListener(ActionClickListener(this, 2))
        findViewById<View>(R.id.moving_issue).setOnClickListener(ProductClickListener(this, 2))
    }

    fun pickMoveDate(move: MovingPresenter.Move, title: String) {
        val today = LocalDate.now()
        // The dialog opens on today's date and reports months from 0, so picking March gives 2,
        // which is stored as month 3.
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            presenter.moveDates[move] = LocalDate.of(year, month + 1, day)
            // The button shows the date picked most recently, whichever move it was for, as
            // LocalDate's ISO text.
            findViewById<Button>(R.id.moving_date).text = presenter.moveDates[move].toString()
        }, today.year, today.monthValue - 1, today.dayOfMonth)
        dialog.setTitle(title)
        dialog.show()
    }

    fun prepareForNavigation() {
        currentFocus?.clearFocus()
    }

    fun showNextStep() {
        // Stays on the last step instead of wrapping around to the first.
        if (steps.displayedChild < steps.childCount - 1) steps.showNext()
    }

    fun showPreviousStep() {
        // Back from the first step cancels the whole flow through the presenter, rather than
        // wrapping around to the last step.
        if (steps.displayedChild > 0) steps.showPrevious() else presenter.onCancel()
    }

    fun showSummary(movingProperty: Boolean) {
        findViewById<TextView>(R.id.moving_summary).text = if (movingProperty) formDetailsText() else moveOutDetailsText()
        // Jumps straight to the last child and skips any steps in between.
        steps.displayedChild = steps.childCount - 1
    }

    fun validateForm(): Boolean {
        val addressGiven = address.text.isNotBlank()
        address.error = if (addressGiven) null else getString(R.string.moving_address_required)
        // Only a move-in date is required; other moves in moveDates don't count. Both fields are
        // checked and marked before the return, so an empty address and a missing date are flagged
        // together.
        val dateGiven = presenter.moveDates.containsKey(MovingPresenter.Move.IN)
        findViewById<Button>(R.id.moving_date).error = if (dateGiven) null else getString(R.string.move_in_date)
        return addressGiven && dateGiven
    }

    fun formDetailsText() = getString(R.string.moving_details, address.text, presenter.moveDates[MovingPresenter.Move.IN])

    fun moveOutDetailsText() = getString(R.string.moving_out_details, address.text, presenter.moveDates[MovingPresenter.Move.IN])

    fun showConfirmation() {
        // Does nothing while formView is still null.
        formView?.loadingView?.visibility = View.GONE
        findViewById<TextView>(R.id.moving_summary).setText(R.string.moving_request_sent)
        steps.displayedChild = steps.childCount - 1
    }
}
