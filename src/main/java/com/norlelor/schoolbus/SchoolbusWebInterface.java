/*
 * Fetches and parses bus results for a start and end stop. The constructor URL-encodes both names
 * as UTF-8 into the query string and passes the URL to setUrl. onParseDictionary then turns each
 * buses/bus entry of the returned dictionary into a Schoolbus, with its stations/station entries
 * as Station objects.
 */
package com.norlelor.schoolbus;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;
import java.sql.Time;
import java.util.LinkedList;
import java.util.List;

public class SchoolbusWebInterface extends DictionaryWebInterface<List<Schoolbus>>
{
    public SchoolbusWebInterface(String qidian, String zhong)
    {
        String encodedQidian;
        String encodedZhong;
        try
        {
            encodedQidian = URLEncoder.encode(qidian, "utf8");
            encodedZhong = URLEncoder.encode(zhong, "utf8");
        }
        catch(Exception ex)
        {
            // A null name throws NullPointerException inside the try and is rethrown wrapped here,
            // as is the checked UnsupportedEncodingException.
            throw new RuntimeException(ex);
        }
        
        String format = "http://busquery.example/NorleLor/mobile/bus_query.action?start=%s&end=%s";
        String url = String.format(format, encodedQidian, encodedZhong);
        setUrl(url);
    }

    @Override
    public List<Schoolbus> onParseDictionary(Dictionary dictionary)
    {
        Dictionary[] buses = dictionary.getDictionary("buses").getDictionaryList("bus");
        
        List<Schoolbus> result = new LinkedList<Schoolbus>();
        for(Dictionary each : buses)
        {
            Schoolbus bus = new Schoolbus();
            
            bus.busName = each.getString("name");
            bus.stations = new LinkedList<Station>();

            Dictionary stations = each.getDictionary("stations");
            for(Dictionary each2 : stations.getDictionaryList("station"))
            {
                Station station = new Station();
                station.name = each2.getString("name");
                
                String timeString = each2.getString("time");
                if(timeString != null)
                    timeString = timeString.trim();
                // The code expects hh:mm and appends seconds for Time.valueOf, e.g. 07:30 becomes
                // 07:30:00; a null or trimmed string under two characters leaves time null.
                if(timeString != null && timeString.length() >= 2)
                {
                    station.time = Time.valueOf(timeString + ":00");
                }
                
                bus.stations.add(station);
            }
            
            result.add(bus);
        }
        
        return result;
    }

}
