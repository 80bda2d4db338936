package com.github.ixretro.safr;

import android.os.Bundle;

/** Fills the extras of the activity SAFR starts. */
public interface ExtraBuilder {
    void onExtras(Bundle bundle);
}
