/*
 * Passes the row layout id and the initial list, which may be null, straight to BaseQuickAdapter;
 * subclasses supply the row binding.
 */
package com.dalrania.securityenterprise.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Common base of the list adapters.
 */
public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
