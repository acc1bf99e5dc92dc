# Links every source file of src/main/java and stubs/ into target/src, except those named in
# build/excluded.txt (files not yet in the build; see the README). javac gets an empty
# -sourcepath, so an excluded file stays out and a reference to it is a compile error.
set -e
T=target; rm -rf $T/src; mkdir -p $T/src $T/no-sources
{ find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | comm -23 - <(grep -v '^#' build/excluded.txt | sort)
  [ -d stubs ] && find stubs -type f \( -name '*.java' -o -name '*.kt' \); } | while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$T/src/$(dirname "$rel")"; ln -s "$PWD/$f" "$T/src/$rel"
done
