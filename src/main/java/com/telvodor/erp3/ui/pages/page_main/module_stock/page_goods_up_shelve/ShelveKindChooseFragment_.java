/*
 * Adds the view and lifecycle plumbing for the screen that chooses a shelving or stock-in kind,
 * using AndroidAnnotations. In onCreate, the fragment's own OnViewChangedNotifier is made current
 * so that init_ registers the fragment with it. onCreateView keeps the root view, and
 * onViewCreated fires that notifier. The notifier then calls onViewChanged, which binds seven
 * buttons to the parent's click handlers and finishes with onInitView. Instances come from
 * builder(), which attaches the argument bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve;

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

public final class ShelveKindChooseFragment_ extends ShelveKindChooseFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Root view, held from onCreateView until onDestroyView; internalFindViewById returns null
   * outside that window.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans keyed by their class: putBean replaces any earlier bean of the same class, and getBean
   * returns null for a class never put.
   */
  private final Map<Class<?>,Object> beans_ = new HashMap<>();

  public static ShelveKindChooseFragmentBuilder builder() {
    return new ShelveKindChooseFragmentBuilder();
  }

  /**
   * Runs while onViewChangedNotifier_ is the current notifier, so the static registration attaches
   * this fragment to its own notifier.
   */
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
    // replaceNotifier returns the notifier that was current before, and it is restored after
    // super.onCreate. Only registrations made in init_ or the parent's onCreate go to this
    // fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent gets the first chance to supply a view; the fallback layout is inflated only when
    // it returns null, with attachToRoot false because the fragment manager adds the view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.shelve_choose_fragment, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after the parent's teardown so that later lookups yield null instead of views from
    // the destroyed hierarchy.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout has no such id, so each button below gets its listener
    // only if it was found.
    View btnDirectStockIn = hasViews.internalFindViewById(R.id.btnDirectStockIn);
    View btnSingleGoodsShelve = hasViews.internalFindViewById(R.id.btnSingleGoodsShelve);
    View btnSupplyStockIn = hasViews.internalFindViewById(R.id.btnSupplyStockIn);
    View btnPositionStockIn = hasViews.internalFindViewById(R.id.btnPositionStockIn);
    View btnDefecShelve = hasViews.internalFindViewById(R.id.btnDefecShelve);
    View btnBoxShelve = hasViews.internalFindViewById(R.id.btnBoxShelve);
    View btnCommonStockIn = hasViews.internalFindViewById(R.id.btnCommonStockIn);
    if (btnCommonStockIn != null) {
      btnCommonStockIn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickCommonStockIn();
        }
      });
    }
    if (btnDirectStockIn != null) {
      btnDirectStockIn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickDirectStockIn();
        }
      });
    }
    if (btnSingleGoodsShelve != null) {
      btnSingleGoodsShelve.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickSingleGoodsShelve();
        }
      });
    }
    if (btnSupplyStockIn != null) {
      btnSupplyStockIn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickSupplyStockIn();
        }
      });
    }
    if (btnPositionStockIn != null) {
      btnPositionStockIn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickPositionStockIn();
        }
      });
    }
    if (btnDefecShelve != null) {
      btnDefecShelve.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickDefecShelve();
        }
      });
    }
    if (btnBoxShelve != null) {
      btnBoxShelve.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShelveKindChooseFragment_.this.onClickBoxShelve();
        }
      });
    }
    // Called last, once every found button has its listener, so the parent's setup sees a fully
    // wired view.
    onInitView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // contentView_ was set in onCreateView before this point, so the lookups done by onViewChanged
    // search the live hierarchy.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public static class ShelveKindChooseFragmentBuilder extends FragmentBuilder<ShelveKindChooseFragmentBuilder, ShelveKindChooseFragment> {

    @Override
    public ShelveKindChooseFragment build() {
      // Builds this subclass rather than the parent, so the plumbing above is in place; the
      // builder's args bundle becomes the fragment's arguments.
      ShelveKindChooseFragment_ fragment_ = new ShelveKindChooseFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
