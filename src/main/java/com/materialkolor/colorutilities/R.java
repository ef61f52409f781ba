package com.materialkolor.colorutilities;

public final class R {
  private R() {
  }
}
