// Stand-in for the parcelize library of the toolbox's maker: on the JVM, Parcelable is a marker.
package com.michaelflisar.parcelize

interface Parcelable
