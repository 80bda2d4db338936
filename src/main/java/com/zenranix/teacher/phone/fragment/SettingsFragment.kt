/*
 * An empty support-library Fragment with no view or behaviour.
 */
package com.zenranix.teacher.phone.fragment

import android.support.v4.app.Fragment

class SettingsFragment: Fragment() {
}
