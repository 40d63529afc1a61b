/*
 * Adapts a list of PanelItems for a ListView, passing each row's view and view type on to the item
 * itself. View types are assigned once, in the constructor, and stored on each item. Observers are
 * kept in a plain list and told of changes only through notifyObservers.
 */
package com.landarel.settings;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class PanelAdapter implements ListAdapter
{
	private ArrayList items;
	private final int viewTypeCount;
	private ArrayList observers = new ArrayList();

	public PanelAdapter(ArrayList items) {
		this.items = items;
		int typeCount = 0;
		
		// one view type per distinct layout id, numbered in order of first appearance
		HashMap typeIds = new HashMap();
		for(Object thing : items) {
			PanelItem item = (PanelItem)thing;
			if (!typeIds.containsKey(item.getLayoutId())) 
				typeIds.put(item.getLayoutId(), typeCount++);
			
			item.setViewType((Integer)typeIds.get(item.getLayoutId()));
		}
		
		// An empty list still reports one view type, since a ListView needs at least one.
		if(typeIds.size() == 0)
			viewTypeCount = 1;
		else
			viewTypeCount = typeIds.size();
	}
	
	/**
	 * The new items get no view types here: each keeps the type last set on it, or 0 if none was
	 * ever set. The type count stays as the constructor computed it.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		notifyObservers();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	/**
	 * The row position serves as the id.
	 */
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		return ((PanelItem)items.get(pos)).getViewType();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		return ((PanelItem)items.get(pos)).getView(convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return (items.size() == 0);
	}

	/**
	 * Calls onChanged on each observer in registration order. The ListView registers itself when
	 * it is given this adapter, so this makes it re-query rows.
	 */
	final void notifyObservers() {
		for(Object obj : observers) {
			((DataSetObserver)obj).onChanged();
		}
	}
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	
	/**
	 * PanelItem.refresh does nothing unless a subclass overrides it.
	 */
	public void refreshItems()
	{
		for(Object i : items)
			((PanelItem)i).refresh();
	}
}
