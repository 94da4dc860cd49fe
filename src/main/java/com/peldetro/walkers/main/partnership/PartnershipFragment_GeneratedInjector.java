/*
 * Hilt_PartnershipFragment casts its component to this to inject PartnershipFragment.
 */
package com.peldetro.walkers.main.partnership;

public interface PartnershipFragment_GeneratedInjector {
  void injectPartnershipFragment(PartnershipFragment partnershipFragment);
}
