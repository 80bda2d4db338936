/*
 * Open subclass that adds nothing to ToolbarActivity, giving toolbar screens a common base type.
 */
package com.zenranix.teacher.phone.activity

import com.github.ixretro.starter.activity.ToolbarActivity

open class SimpleDEToolbarActivity : ToolbarActivity()
