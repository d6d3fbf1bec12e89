/* Stand-in for the engine's three native libraries (wiengine, wiengine_binding, wisound): the pom builds
   this empty file with gcc into libwiengine.so, libwiengine_binding.so and libwisound.so, so that
   MainActivity's System.loadLibrary calls succeed. The engine itself is the Java stand-in in stubs/com/wiyun. */
