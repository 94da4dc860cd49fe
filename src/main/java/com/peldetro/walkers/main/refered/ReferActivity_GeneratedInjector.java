package com.peldetro.walkers.main.refered;

public interface ReferActivity_GeneratedInjector {
  void injectReferActivity(ReferActivity referActivity);
}
