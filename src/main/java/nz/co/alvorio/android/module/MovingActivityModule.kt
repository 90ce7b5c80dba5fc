/*
 * Carries the moving activity into the injector that builds its presenter.
 */
package nz.co.alvorio.android.module

import nz.co.alvorio.android.ui.moving.MovingActivity

class MovingActivityModule(val activity: MovingActivity)
