/*
 * Holds one integer view identifier as a compile-time constant, with nothing else.
 */
package app.ids2;

public final class ViewIds {
  public final static int view_tree_view_model_store_owner = 2131362514;
}
