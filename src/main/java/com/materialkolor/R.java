package com.materialkolor;

public final class R {
  private R() {
  }
}
