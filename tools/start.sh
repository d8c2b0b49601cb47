#!/bin/bash
# The start command: builds the app and starts it on Robolectric (see README).
#   bash tools/start.sh                      the manifest's launcher activity
#   bash tools/start.sh <activity class>     that activity, e.g. com.telrenia.android.localnews.ui.MainActivity
#   bash tools/start.sh '<deep link uri>'    the activity of the manifest that handles the link
# Prints the resumed activity and the texts on screen; the screenshot goes to target/screenshots/.
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=AppStarter -Dsurefire.failIfNoSpecifiedTests=false -Dstart="${1:-}" \
  -DtrimStackTrace=false -Dsurefire.useFile=false
