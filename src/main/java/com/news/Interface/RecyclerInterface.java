/*
 * Row-tap callback: the tapped position plus a tag chosen by the adapter's creator.
 */
package com.news.Interface;

public interface RecyclerInterface {
    void itemClick(int pos, String msg);
}
