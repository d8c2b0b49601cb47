package app.repository.weather

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.weather.req.WeatherReq

// Gson type token for a list of weather requests
class WeatherReqListType : TypeToken<List<WeatherReq>>()
