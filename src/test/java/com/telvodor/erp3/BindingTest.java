package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.telvodor.erp3.databinding.ItemStringListBinding;
import com.telvodor.erp3.databinding.ItemStringListBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void aBindingLayoutInflatesThroughTheMapperAndShowsItsVariable() {
        ItemStringListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.item_string_list, null, false);
        assertTrue(binding instanceof ItemStringListBindingImpl);
        // 34: the row item, as UniversalBindingAdapter sets it on every row
        binding.setVariable(34, "A-01-01");
        binding.executePendingBindings();
        assertEquals("A-01-01", binding.textView.getText().toString());
    }
}
