/*
 * Child fragment that renders one part of a parent screen with its own binding and component view
 * model. The component view model comes from the parent fragment's ViewModelProvider, so it shares
 * the parent's scope rather than this fragment's. attachParentViewModel and setStateConnector must
 * be called before onCreateView, because both values are copied into the component view model
 * there. Every emission of the parent's state re-runs refreshBinding.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public abstract class BaseVmComponent<T extends BaseComponentViewModel, S extends ViewDataBinding> extends Fragment {

    public T componentViewModel;
    protected BaseViewModel parentViewModel;
    protected BaseComponentViewModel.StateConnector stateConnector;

    private void onStateChanged(Object state) {
        refreshBinding();
    }

    public void attachParentViewModel(BaseViewModel parentModel) {
        parentViewModel = parentModel;
        // The observer is tied to this fragment's lifecycle, and LiveData delivers only once the
        // owner is started, which is after onCreateView has set binding.
        parentModel.getState().observe(this, this::onStateChanged);
    }

    public void setStateConnector(BaseComponentViewModel.StateConnector stateConnector) {
        this.stateConnector = stateConnector;
    }

    protected S binding;

    protected void refreshBinding() {
        // Requires binding to be non-null; it rebinds the same view model so that the layout
        // re-evaluates its expressions.
        binding.setVariable(177, componentViewModel);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = initView();
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // getParentFragment() must be non-null, so this fragment has to be added as a child
        // fragment; the type argument rule is the same as in BaseVMFragment.
        componentViewModel = ViewModelProviders.of(getParentFragment()).get((Class<T>) pt.getActualTypeArguments()[0]);
        componentViewModel.setParentViewModel(this.parentViewModel);
        componentViewModel.setStateConnector(stateConnector);
        refreshBinding();
        onBindingCreated();
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    protected void onBindingCreated() {

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the view model already holds the parent view model and state
        // connector when its context is initialized.
        componentViewModel.initModelContext(getActivity(), stateConnector);
    }

    protected abstract int initView();
}
