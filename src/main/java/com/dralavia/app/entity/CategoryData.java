/*
 * Carries a discovery flag and a list of CategoryBean entries; the flag defaults to false and the
 * list to null until set.
 */
package com.dralavia.app.entity;

import java.util.List;

public class CategoryData {
  private boolean                discovery;
  private List<CategoryBean> categories;

  public List<CategoryBean> getCategories() {
    return categories;
  }

  public boolean isDiscovery() {
    return discovery;
  }

  public void setCategories(List<CategoryBean> categories) {
    this.categories = categories;
  }

  public void setDiscovery(boolean discovery) {
    this.discovery = discovery;
  }
}
