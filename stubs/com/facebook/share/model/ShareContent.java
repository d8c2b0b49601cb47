// Stand-in for the Facebook SDK's ShareContent (Facebook SDK not served): what a share dialog is asked to share.
package com.facebook.share.model;

public abstract class ShareContent {
}
