// Stand-in for firebase-common's LibraryVersionComponent (not served): the extractor type the app's dispatchers implement.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
