/*
 * Numbers the courses of a course catalog response, then passes the response on to the normal
 * CustomRequestSpec post-processing; other response types pass through unchanged.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse.CourseGroup;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse.CourseItem;
import com.brinevia.geekacademy.model.entityV3.CourseCatalogResponse.CourseSection;

import java.util.Iterator;
import java.util.List;

/**
 * 支持课程目录的编号
 */
public class CourseIndexCommand extends CustomRequestSpec
{

    public CourseIndexCommand(Class<? extends ApiResponse<?>> commandClass, String action, int method)
    {
        super(commandClass, action, method);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request req, ApiResponse<?> resp)
    {
        // Only a CourseCatalogResponse is renumbered. Its lists are changed in place on the
        // response object, so the caller receives the indexed items.
        if (resp instanceof CourseCatalogResponse)
        {

            List<CourseGroup> grps = ((CourseCatalogResponse) resp).getData().getGroups();

            CourseGroup grp;
            List<CourseSection> secs;
            List<CourseItem> itms;
            int counter;

            for (Iterator<CourseGroup> giter = grps.iterator(); giter.hasNext(); )
            {
                grp = giter.next();
                secs = grp.getLists();

                for (CourseSection s : secs)
                {
                    itms = s.getCourses();
                    // The counter restarts at 1 for each section, not for each group. For example,
                    // a group whose sections hold 3 and 2 courses yields indexes 1, 2, 3 and then
                    // 1, 2.
                    counter = 1;
                    for (CourseItem i : itms)
                    {
                        i.setIndex(counter++);
                    }
                }
            }

        }

        // Runs for every response type after the numbering, so the parent's processing sees the
        // indexed items.
        return super.postProcess(context, req, resp);
    }

}
