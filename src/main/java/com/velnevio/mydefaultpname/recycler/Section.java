/*
 * Describes one header. rawPosition indexes the plain data, and position also counts the headers
 * placed before it.
 */
package com.velnevio.mydefaultpname.recycler;

@SuppressWarnings("UnusedDeclaration") public final class Section {

  int rawPosition;
  int position;
  CharSequence title;

  public Section(int rawPosition, CharSequence title) {
    this.rawPosition = rawPosition;
    this.title = title;
  }
}
