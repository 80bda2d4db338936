/*
 * Checks the generated binding for the group item layout under Robolectric. It inflates the layout
 * with the app theme, sets a group and lets AppDriver run the main looper so the pending bindings
 * reach the views. It then swaps in a second group and counts property-change callbacks.
 */
package com.zenranix.teacher.phone.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.wellero.base.model.Group;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.databinding.LayoutGroupImplBinding;
import com.zenranix.teacher.phone.devtools.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedLayoutShowsTheModelAndRebindsOnChange() {
        LayoutGroupImplBinding binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(AppDriver.app(), R.style.AppTheme)),
                R.layout.layout_group_impl, null, false);
        // The generated field and a lookup by id must give the same view object.
        assertSame(binding.groupName, binding.getRoot().findViewById(R.id.group_name));
        final List<Integer> changed = new ArrayList<>();
        // Records the property id of each change the binding reports, in order.
        binding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });

        Group group = Group.makeTempGroup("Sketches");
        group.number = 3;
        binding.setGroup(group);
        // Bindings run on the main looper, so the text views stay stale until it has run.
        new AppDriver().settle();
        assertEquals("Sketches", binding.groupName.getText().toString());
        assertEquals("3", binding.groupCount.getText().toString());

        Group other = Group.makeTempGroup("Colours");
        binding.setGroup(other);
        new AppDriver().settle();
        assertEquals("Colours", binding.groupName.getText().toString());
        // One notification per setGroup call is expected, and the second one's id is compared
        // below.
        assertEquals(2, changed.size());
        assertEquals(28, (int) changed.get(1)); // BR.group
    }
}
