/*
 * Hilt_Leaderboard casts its component to this type to inject Leaderboard.
 */
package com.peldetro.walkers.main.leaderboard;

public interface Leaderboard_GeneratedInjector {
  void injectLeaderboard(Leaderboard leaderboard);
}
