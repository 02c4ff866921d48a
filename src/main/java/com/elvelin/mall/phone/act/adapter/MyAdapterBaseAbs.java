/*
 * Keeps the data of a list adapter in a List and guards each access to the list with the sLock
 * monitor. Items can be added at the head or the back, removed, replaced or copied out. After each
 * add the list is trimmed to the cap set by setMaxCount, dropping items from the end opposite the
 * one just added to. Most mutators call notifyDataSetChanged inside the lock;
 * addToListBackWithOutNotifyData leaves that to the caller.
 */
package com.elvelin.mall.phone.act.adapter;

import android.widget.BaseAdapter;

import java.util.List;
import java.util.Stack;

public abstract class MyAdapterBaseAbs<E> extends BaseAdapter {
    /**
     * Stack serves only as a List implementation; the field is protected and replaceList may swap
     * it for a caller's list.
     */
    protected List<E> mList=new Stack<E>();
    protected byte[] sLock = new byte[0];

    /**
     * Upper bound on the list size, applied after each add; Integer.MAX_VALUE means no trimming in
     * practice, and lowering it trims nothing until the next add.
     */
    private int mCount=Integer.MAX_VALUE;

    public MyAdapterBaseAbs(){
    }
    /**
     * A non-null list is kept by reference, not copied; null leaves the default empty Stack.
     */
    public MyAdapterBaseAbs(List<E> mList){
        if(mList!=null){
            this.mList =mList;
        }else{
            this.mList.clear();
        }
    }

    public final void setMaxCount(int nMaxCount){
        mCount=nMaxCount;
    }
    public final int getMaxCount(){
        return mCount;
    }

    public final void remove(int position){
        synchronized (sLock){
            if(position>=0 && position<mList.size()){
                mList.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        synchronized (sLock){
            keepListNotEmpty();
            return mList.size();
        }
    }

    @Override
    public E getItem(int position) {
        synchronized (sLock){
            keepListNotEmpty();
            E mListRt=null;
            // Out-of-range positions return null instead of throwing.
            if(position>=0 && position<mList.size())mListRt=mList.get(position);
            return mListRt;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final void clear(){
        synchronized (sLock){
            keepListNotEmpty();
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A non-null list becomes mList by reference, so the caller's later changes show up; null
     * empties the current list instead.
     */
    public final void replaceList(List<E> list){
        synchronized (sLock) {
            if(list==null){
                keepListNotEmpty();
                mList.clear();
            }else {
                this.mList = list;
            }
            notifyDataSetChanged();
        }
    }

    public final void addToListHead(List<E> pItemList){
        synchronized (sLock) {
            keepListNotEmpty();
            // Inserting from the last element down keeps pItemList's order at the head; then the
            // tail is trimmed: with cap 3, [a,b,c] plus [x,y] becomes [x,y,a,b,c] and then
            // [x,y,a].
            for(int i=pItemList.size()-1;i>=0;--i){
                mList.add(0,pItemList.get(i));
            }
            int n=mList.size()-mCount;
            while(n-- >0){
                mList.remove(mList.size()-1);
            }
            notifyDataSetChanged();
        }
    }

    public final void addToListHead(E pItem){
        synchronized (sLock) {
            keepListNotEmpty();
            mList.add(0,pItem);
            int n=mList.size()-mCount;
            while(n-- >0) {
                mList.remove(mList.size() - 1);
            }
            notifyDataSetChanged();
        }
    }

    public final void addToListBack(List<E> list){
        synchronized (sLock) {
            keepListNotEmpty();
            mList.addAll(list);
            // Trimming here drops from index 0: with cap 3, [a,b,c] plus [d] becomes [a,b,c,d] and
            // then [b,c,d].
            int n=mList.size()-mCount;
            while(n-- >0)mList.remove(0);
            notifyDataSetChanged();
        }
    }

    public final void removeListBack(int nRemoveCount){
        removeListBack(nRemoveCount,true);
    }

    private void removeListBack(int nRemoveCount, boolean bNotify) {
        synchronized (sLock){
            keepListNotEmpty();

            // Removes up to nRemoveCount items starting at index 0; the count is capped at the
            // list size, and a zero or negative count removes nothing.
            int n=Math.min(mList.size(),nRemoveCount);
            while(n-- >0)mList.remove(0);

            if(bNotify)notifyDataSetChanged();
        }
    }

    /**
     * Lets a caller append several items and call notifyDataSetChanged once at the end.
     */
    public final void addToListBackWithOutNotifyData(E e){
        synchronized (sLock) {
            keepListNotEmpty();
            mList .add(e);
            int n=mList.size()-mCount;
            while(n-- >0)mList.remove(0);
        }
    }
    public final void addToListBack(E e){
        addToListBackWithOutNotifyData(e);
        notifyDataSetChanged();
    }

    public final List<E> getListCopy(){
        synchronized (sLock){
            // Snapshot taken under the lock into a new Stack, so callers can iterate it without
            // holding sLock.
            List<E> mListRt=new Stack<E>();
            mListRt.addAll(mList);
            return mListRt;
        }
    }

    /**
     * Returns the live list itself; the lock covers only reading the field, and changes made
     * through the reference do not notify the adapter.
     */
    public final List<E> getListRef(){
        synchronized (sLock){
            return mList;
        }
    }

    //make sure mList will be not null
    private final void keepListNotEmpty(){
        if(mList==null)mList =new Stack<E>();
    }
}
