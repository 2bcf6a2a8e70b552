/*
 * Adds the view and lifecycle plumbing, using AndroidAnnotations, for a screen that offers two
 * processing modes. onCreate swaps in the fragment's own notifier so that init_ registers with it.
 * onCreateView stores the root view for lookups. onViewCreated then triggers onViewChanged, which
 * sends the quick and step buttons to the parent's navigation methods and calls onInitUI.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProcessTypeFragment_ extends ProcessTypeFragment implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Root view for internalFindViewById; null before onCreateView and after onDestroyView.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed bean store; a second putBean for one class overwrites the first, and an absent
   * class reads as null.
   */
  private final Map<Class<?>,Object> beans_ = new HashMap<>();

  public static ProcessTypeFragmentBuilder builder() {
    return new ProcessTypeFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    T result = (T)beans_.get(beanClass);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    View view = contentView_;
    if (view == null) {
      return null;
    } else {
      return (T) view.findViewById(id);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap, init_, parent onCreate, restore: this order makes the registration in init_ land on
    // this fragment's notifier and leaves the earlier notifier current afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout process_type_fragment is inflated only when the parent returns no view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.process_type_fragment, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropped after the parent's teardown so no stale hierarchy is searched.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View btnQuickProcess = hasViews.internalFindViewById(R.id.btn_quick_process);
    View btnStepProcess = hasViews.internalFindViewById(R.id.btn_step_process);
    // A null lookup means the layout lacks that id; the button is then left without a listener
    // instead of throwing.
    if (btnQuickProcess != null) {
      btnQuickProcess.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProcessTypeFragment_.this.toQuickProcessFragment();
        }
      });
    }
    if (btnStepProcess != null) {
      btnStepProcess.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProcessTypeFragment_.this.toStepProcessFragment();
        }
      });
    }
    // Runs after both listeners are set.
    onInitUI();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged on this fragment now that contentView_ holds the created view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public static class ProcessTypeFragmentBuilder extends FragmentBuilder<ProcessTypeFragmentBuilder, ProcessTypeFragment> {

    @Override
    public ProcessTypeFragment build() {
      // The args bundle held by the builder becomes the fragment's arguments; no setters exist
      // here, so it stays as the builder created it.
      ProcessTypeFragment_ fragment_ = new ProcessTypeFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
