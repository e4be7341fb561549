/*
 * Fetches course search results from the search URL in UrlDataV3, with cache mode 0 handed to
 * BaseCommand. When the parsed SearchCourse response holds valid data, the parts returned by two
 * named getters are stored in Realm first, and the object returned from persisting replaces the
 * response that the base handler receives.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;

import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.command.persist.EntityPersister;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.SearchCourse;

import io.realm.Realm;

public class SearchCourseCommand extends BaseCommand {

  @Override protected Class<? extends IResponseV3<?>> getResponseType() {
    return SearchCourse.class;
  }

  @Override protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
    return Event.class;
  }

  @Override protected String resolveUrl(UrlDataV3 dataV3) {
    return dataV3.getSearch_course_uri();
  }

  @Override protected int getCacheMode() {
    return 0;
  }

  @Override public String getCommandName() {
    return SearchCourseCommand.class.getCanonicalName();
  }

  @Override protected boolean handleResponse(Context context, GreekRequest request, IResponseV3<?> response) {
    // Invalid data bypasses Realm, and the original response goes to the base handler unchanged.
    if (response.isDataValid()) {
      // A Realm instance is fetched for this context on each valid response.
      Realm realm = Realm.getInstance(context);
      // the getter names select the response parts to persist
      response = EntityPersister.persist(realm, response,
              "getLists", "getTop_course");
    }
    // Here response is the object returned by EntityPersister.persist when data was valid,
    // otherwise the parsed original.
    return super.handleResponse(context, request, response);
  }

  public static class Event extends SimpleStateEvent<SearchCourse> {
  }
}
