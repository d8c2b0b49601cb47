package app.dimen
