/*
 * Supplies a shared data object through Kotlin's no-argument function interface, chosen by the
 * mode fixed at construction. Mode 0 returns the database instance obtained for the application
 * context, and any other mode returns the repository singleton.
 */
package app.maps;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.db.NewsDb;

import app.repository.NewsRepository;

import kotlin.jvm.functions.Function0;

public final class DbSupplier
  implements Function0
{
  public final int mode;
  
  public DbSupplier(int mode)
  {
    this.mode = mode;
  }
  
  @Override
  public final Object invoke()
  {
    switch (mode)
    {
    case 0: 
      NewsDb.NewsDbProvider provider = NewsDb.NewsDbProvider;
      boolean initFlag = NewsApplication.INIT_FLAG;
      return provider.getInstance(NewsApplication.AppInstance.getContext());
    }
    return NewsRepository.INSTANCE;
  }
}
